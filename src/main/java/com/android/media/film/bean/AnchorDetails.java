/*
 * An empty type that declares no fields or methods.
 */
package com.android.media.film.bean;

public class AnchorDetails {
}
