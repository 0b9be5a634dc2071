/*
 * Carries one access event to the service: typeId picks the statistics category, and each code in
 * mbrAuthList is counted once.
 */
package com.gallavia.cms.cntnStats.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class CntnStatsDTO {

    private String typeId;
    private List<String> mbrAuthList = new ArrayList<>();

}
