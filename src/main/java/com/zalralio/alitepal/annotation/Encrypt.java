/*
 * Runtime-kept field annotation whose algorithm value names the encryption algorithm for that
 * field's stored record.
 */
package com.zalralio.alitepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段记录加密算法
 */

@Retention(RetentionPolicy.RUNTIME)  // Retention 设置成 runtime 才有效
@Target({ElementType.FIELD})
public @interface Encrypt {

    String algorithm();

}
