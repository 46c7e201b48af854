// Adapter: k.c_2 is appcompat's ActionMode under the name the first commit calls it by.
package k

typealias c_2 = androidx.appcompat.view.ActionMode
