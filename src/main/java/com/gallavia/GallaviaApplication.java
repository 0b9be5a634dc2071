/*
 * Starts the Spring Boot application, and @EnableScheduling turns on the running of @Scheduled
 * methods in its beans.
 */
package com.gallavia;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class GallaviaApplication {

	public static void main(String[] args) {
		SpringApplication.run(GallaviaApplication.class, args);
	}
}
