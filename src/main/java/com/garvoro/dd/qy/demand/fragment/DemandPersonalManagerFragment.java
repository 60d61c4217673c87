/*
 * Declares an empty class in the demand fragment package, with no fields or methods.
 */
package com.garvoro.dd.qy.demand.fragment;

public class DemandPersonalManagerFragment {}
