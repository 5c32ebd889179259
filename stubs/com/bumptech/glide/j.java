// Stands in for Glide's obfuscated task whose f() does its work.
package com.bumptech.glide;

public abstract class j {
    public abstract void f();
}
