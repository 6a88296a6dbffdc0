package com.github.gzuliyujiang.oaid;

/**
 * Stand-in for the OAID library's callback interface (the library is not on the registry).
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
