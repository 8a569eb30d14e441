package com.briroria.ruyue.coach.client.lib3rd_analysis;

public final class R {}
