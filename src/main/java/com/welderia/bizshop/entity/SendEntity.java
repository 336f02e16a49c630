package com.welderia.bizshop.entity;

/**
 * Answer of a transfer. The app reads none of its members.
 */
public class SendEntity {
}
