package com.segment.analytics;

/** An operation run by an a_2 (H_2 kind 5). */
public interface l_2 {
    void a(a_2 analytics);
}
