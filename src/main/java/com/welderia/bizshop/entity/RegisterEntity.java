package com.welderia.bizshop.entity;

/**
 * Answer of register. The app reads none of its members.
 */
public class RegisterEntity {
}
