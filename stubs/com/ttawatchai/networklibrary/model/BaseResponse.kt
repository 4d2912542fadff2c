/*
 * Stands in for the common answer body of the maker's network library
 * (com.ttawatchai.networklibrary), which no registry serves. Written from its callers, which read
 * isError and message; the backend sends it as {"isError": false, "message": "..."} for a done
 * action and with isError = true (and an HTTP 4xx status) for a refused one.
 */
package com.ttawatchai.networklibrary.model

data class BaseResponse(
    val isError: Boolean,
    val message: String?
)
