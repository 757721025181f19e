// Stand-in for the account SDK's keep-from-shrinking marker.
package com.platform.usercenter.basic.annotation

annotation class Keep
