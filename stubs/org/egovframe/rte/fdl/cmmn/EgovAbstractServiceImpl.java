/*
 * Stand-in for eGovFrame's runtime class of the same name (not served by Maven Central):
 * the abstract base that every service implementation extends. It holds no members.
 */
package org.egovframe.rte.fdl.cmmn;

public abstract class EgovAbstractServiceImpl {
}
