/*
 * Extends the AndroidX FileProvider as a distinct class and adds no behaviour of its own.
 */
package cn.com.alledex.activity.provider;

import androidx.core.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
