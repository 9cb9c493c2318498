/*
 * Empty interface with no members; IMessageModel extends it.
 */
package com.zalralio.amessage.interfaces.base;

public interface IStatus  {
}
