package com.norsadex.palm.meow.lib_base.request

/**
 * Shared contract for paged requests: a page number and a page size.
 */
interface BasePageRequest {
    val page: Int
    val page_size: Int
}
