package co.zenrivel.zenrivel.utils

/** Access to the device's system services for the messaging subscription. */
class SystemUtils
