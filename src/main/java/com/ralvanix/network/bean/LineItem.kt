package com.ralvanix.network.bean

/**
 * A line (country) row. LineAdapter marks the picked row with setSelected.
 */
class LineItem(val name: String) {

    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
