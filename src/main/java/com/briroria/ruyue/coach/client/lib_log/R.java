package com.briroria.ruyue.coach.client.lib_log;

public final class R {}
