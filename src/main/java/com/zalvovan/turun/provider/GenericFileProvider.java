/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.zalvovan.turun.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
