/*
 * Implements ServiceContract.Model with no fields or methods of its own.
 */
package com.zalralio.aa.common.model;

import com.zalralio.aa.common.contract.ServiceContract;

public class ServiceModel implements ServiceContract.Model {

}
