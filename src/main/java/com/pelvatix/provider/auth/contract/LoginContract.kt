/*
 * Declares LoginContract as an empty interface with no members to implement.
 */
package com.pelvatix.provider.auth.contract

interface LoginContract {
}
