/*
 * An empty public class with no fields or methods.
 */
package com.pelbevia.saibaba;

public class Text {
}
