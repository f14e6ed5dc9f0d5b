/*
 * Declares an empty public class with no fields or methods.
 */
package com.jaltevex.o3tv;

public class DataBindingTriggerClass {
}
