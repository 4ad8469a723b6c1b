package com.datadog.trace.bootstrap.config.provider

/** A source of tracer configuration values. */
interface a_2
