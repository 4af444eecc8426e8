// Stand-in for the outside library XBanner, written from this project's calls.
package com.stx.xhb.xbanner.transformers;

/**
 * Page animations for XBanner. Default slides pages with no extra transform.
 */
public enum Transformers {
    Default
}
