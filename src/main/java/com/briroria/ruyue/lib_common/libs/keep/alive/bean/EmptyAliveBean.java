/*
 * Package-private class with no members, visible only inside this package.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.bean;

class EmptyAliveBean {
}
