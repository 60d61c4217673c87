package com.garvoro.dd.qy.demand.model;

import java.io.Serializable;

/**
 * A change of a project's schedule. DemandProjectProgress keeps lists of them and reads no field.
 */
public class ProjectScheduleChangeModel implements Serializable {
}
