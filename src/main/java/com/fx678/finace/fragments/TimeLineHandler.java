/*
 * Takes the timeline fragment's message codes on the handler's looper and routes them. 902 redraws
 * with the fetched priceData. 903 passes a pushed PriceData on only when its code matches this
 * fragment's code. 915 and 916 show watchlist toasts. Every other code, including the 900 posted
 * when a fetch fails, does nothing.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class TimeLineHandler extends Handler {
    final TimeLineFragment owner;

    TimeLineHandler(TimeLineFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message message) {
        switch(message.what) {
            case 901:
            case 904:
            case 905:
            case 906:
            case 907:
            case 908:
            case 909:
            case 910:
            case 911:
            case 912:
            case 913:
            case 914:
            default:
                break;
            case 902:
                this.owner.handlePrice(this.owner.priceData);
                break;
            case 903:
                // Pushes for other instruments, or with no object or no code, are dropped so the
                // chart never draws a foreign price.
                if (message.obj != null && ((PriceData)message.obj).getPrice_code() != null && this.owner.code.equals(((PriceData)message.obj).getPrice_code())) {
                    this.owner.handlePrice((PriceData)message.obj);
                }
                break;
            case 915:
                Toast.makeText(this.owner.getActivity(), "已添加到我的自选中。", Toast.LENGTH_LONG).show();
                break;
            case 916:
                // This is the final case, so it ends the switch without a break.
                Toast.makeText(this.owner.getActivity(), "我的自选中已有此项。", Toast.LENGTH_LONG).show();
        }

    }
}
