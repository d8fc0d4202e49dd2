package com.fx678.finace.activitys;

import android.os.Handler;

/**
 * Tab_Customs' handler: no message of the screen needs an answer yet.
 */
class CustomsHandler extends Handler {

	CustomsHandler(Tab_Customs customs) {
	}
}
