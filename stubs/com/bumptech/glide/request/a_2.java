// Stands in for Glide's SizeReadyCallback (obfuscated name).
package com.bumptech.glide.request;

public interface a_2 extends app.image.target.SizeCallback {
}
