package com.lib.request

/**
 * A resource list as the servers send it: its version and its entries, of the type given when
 * it is parsed.
 */
class JsonResult<T> {
	var version: String? = null
	var nodes: ArrayList<T>? = null
}
