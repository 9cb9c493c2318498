/*
 * Subclass of the support library FileProvider that adds no behavior of its own.
 */
package com.zalralio.aa.selectPhoto.utils;

import android.support.v4.content.FileProvider;

public class DmcFileProvider extends FileProvider {

}
