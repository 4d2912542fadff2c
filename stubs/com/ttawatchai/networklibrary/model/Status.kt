/*
 * Stands in for the result status of the maker's network library (com.ttawatchai.networklibrary),
 * which no registry serves. Written from its callers, which test SUCCESS and treat anything else
 * as a failure.
 */
package com.ttawatchai.networklibrary.model

enum class Status {
    /** The server answered with a 2xx status and a body that does not report an error. */
    SUCCESS,

    /** No answer (no connection, timeout), an HTTP error status, or a body with isError = true. */
    ERROR
}
