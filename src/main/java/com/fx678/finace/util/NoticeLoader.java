package com.fx678.finace.util;

public class NoticeLoader {
}
