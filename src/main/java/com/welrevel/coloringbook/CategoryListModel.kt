/*
 * Plain mutable holder for one category's id, name and display order, filled in by ImageDetails.
 */
package com.welrevel.coloringbook

class CategoryListModel {
    var cat_id: Int
    var cat_name: String
    var display_order: Int

    constructor(cat_id: Int, cat_name: String, display_order: Int) {
        this.cat_id = cat_id
        this.cat_name = cat_name
        this.display_order = display_order
    }
}
