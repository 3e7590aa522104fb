/*
 * Carries one page of items plus total, page number, page size and a next-page flag.
 */
package com.galveren.app.core.network.dto

import U5.b_2

data class PaginatedResponse<T>(
    @b_2("items") val items: List<T>,
    @b_2("total") val total: Int,
    @b_2("page") val page: Int,
    @b_2("pageSize") val pageSize: Int,
    @b_2("hasNext") val hasNext: Boolean
)
