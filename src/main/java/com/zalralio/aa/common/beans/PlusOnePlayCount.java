/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.zalralio.aa.common.beans;

public class PlusOnePlayCount {
}
