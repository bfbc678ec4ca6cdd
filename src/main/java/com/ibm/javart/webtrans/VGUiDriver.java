package com.ibm.javart.webtrans;

/**
 * A UI driver of the web transaction run unit; the implementations are
 * VGJUiDriver subclasses.
 */
public interface VGUiDriver
{
}
