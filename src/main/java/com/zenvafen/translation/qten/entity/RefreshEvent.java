/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.zenvafen.translation.qten.entity;

public class RefreshEvent {
}
