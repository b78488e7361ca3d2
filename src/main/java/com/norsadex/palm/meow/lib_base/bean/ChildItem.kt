package com.norsadex.palm.meow.lib_base.bean

/**
 * A row inside a GroupItem; nothing reads its fields.
 */
class ChildItem
