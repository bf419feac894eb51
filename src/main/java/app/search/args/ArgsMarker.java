package app.search.args;

/** Parameter type that selects the directions' marker constructor. */
public class ArgsMarker {}
