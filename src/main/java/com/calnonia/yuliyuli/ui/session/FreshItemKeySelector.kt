/*
 * Gives lazy list keys that follow each SessionItem's id, whatever its position.
 */
package com.calnonia.yuliyuli.ui.session

import app.chat2.SessionItem

class FreshItemKeySelector : (Int, SessionItem) -> Any {

    override fun invoke(index: Int, item: SessionItem): Any = item.id
}
