package com.fenvabex.ads;

/**
 * Cool-down calculator that the game may hand to an ad; the MAX wrappers take it and use none of it.
 */
public interface CDCalculator
{
}
