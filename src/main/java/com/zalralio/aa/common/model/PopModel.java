/*
 * Implements PopContract.Model with no fields or methods of its own.
 */
package com.zalralio.aa.common.model;

import com.zalralio.aa.common.contract.PopContract;

public class PopModel implements PopContract.Model {
}
