/*
 * Plain mutable holder for one content entry: its own id, its name, the cat_id of its category,
 * its display order within that category, and a text_to_speech string.
 */
package com.welrevel.coloringbook

class ContentDetailsModel {
    var content_id: Int
    var content_name: String
    var cat_id: Int
    var display_order: Int
    var text_to_speech: String

    constructor(
        content_id: Int,
        content_name: String,
        cat_id: Int,
        display_order: Int,
        text_to_speech: String
    ) {
        this.content_id = content_id
        this.content_name = content_name
        this.cat_id = cat_id
        this.display_order = display_order
        this.text_to_speech = text_to_speech
    }
}
