/*
 * Bit flags, each a distinct power of two, so they combine with OR: PAGE_ERROR | HTTP_ERROR is 5,
 * and NONE is 0.
 */
package com.obratec.ting.android.hybridview.log;

public interface LogFlag {

    int NONE = 0;

    int PAGE_ERROR = 1;

    int COMP_ERROR = 2;

    int HTTP_ERROR = 4;

    int CONSOLE_ERROR = 8;

    int OPEN_PAGE = 16;
}
