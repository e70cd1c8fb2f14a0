/*
 * Defines a two-valued status, either updating or active, with no further data attached.
 */
package com.main.base_module

enum class Status {
    UPDATING, ACTIVE
}
