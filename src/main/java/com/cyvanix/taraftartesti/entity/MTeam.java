package com.cyvanix.taraftartesti.entity;

/**
 * A team of the picker; Home keeps a field of it.
 */
public class MTeam {
}
