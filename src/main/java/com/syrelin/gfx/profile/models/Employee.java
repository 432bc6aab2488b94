package com.syrelin.gfx.profile.models;

import java.io.Serializable;

/**
 * An element of RunFileActivity's "list" extra.
 */
public class Employee implements Serializable {
}
