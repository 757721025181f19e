/*
 * Groups status-bar appearance control under one type and adds no members of its own.
 */
package com.oplus.systembarlib

interface SystemBarControl : StatusBarAppearance {
}
