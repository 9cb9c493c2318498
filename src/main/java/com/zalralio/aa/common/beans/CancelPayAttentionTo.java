/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.zalralio.aa.common.beans;

public class CancelPayAttentionTo {
}
