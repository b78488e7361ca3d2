package com.norsadex.palm.meow.lib_base.exception

import java.io.IOException

/**
 * The server refused the session token (status_code -100): the user has to log in again.
 */
class TokenTimeOutException(val code: Int, msg: String?) : IOException(msg)
